/*
 * Drives the trading login screen, where the user picks an exchange and then either logs in with
 * an account and password or goes through the "spdb" open-account and sign-up path. All state
 * comes from the TranscationAccountManeger singleton: its user trade-account list and exchange
 * list feed fillUI, which picks the shown exchange and calls showViews to switch between the
 * button-only "spdb" layout and the account/password layout. Button taps post request events on
 * EventBus, and replies come back to the @Subscribe handlers on the main thread. A password login
 * fans out four follow-up requests counted in mAfterLoginTaskCount; once the last reply arrives,
 * it posts LOGIN_SUCCESS with account type 2, while the "spdb" path posts it with type 1. The
 * fragment registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestLoginBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseExchangeListItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserTradeAccountItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbProductListDataEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLoginEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryUserEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserRateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserTradeAccountEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.sync.PicUtil;

import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionNewLoginFragment extends BaseFragment {
	
	private ImageView mTopBackground;
	
	private RelativeLayout mTradeCodeLayout;
	private RelativeLayout mTradePasswordLayout;
	/**
	 * Overlay that holds the exchange drop-down list; it is shown from onClick and hidden on an
	 * item pick or on a tap on mOpenChannelSelectViewAbove.
	 */
	private RelativeLayout mOpenChannelSelectLayout;
	
	private View mOpenSineFlowView;
	
	private TextView mOpenChanelText;
	private TextView mTradeCodeText;
	private EditText mTradePasswordEdit;
	
	private ImageView mOpenSineFlowIcon;
	private ImageView mPullDownIcon;
	
	/**
	 * Tapping this view closes the drop-down overlay without changing the selection.
	 */
	private View mOpenChannelSelectViewAbove;
	private ListView mOpenChannelSelectListView;
	
	private Button mButton;
	
	private TextView mOpenAccountCourse;    //浦发银行开户引导
	
	private MyAdapter adapter;

	/**
	 * Number of post-login requests still waiting for a reply; each request method adds one and
	 * runNextTask takes one away.
	 */
	private int mAfterLoginTaskCount = 0;
	
	/**
	 * Last known emptiness of the password field, so the TextWatcher swaps the button background
	 * only when the field changes between empty and non-empty.
	 */
	private boolean isPasswordEmpty = true;
	
	/**
	 * Both flags are reset and recomputed by fillUI from the first "spdb" account record whose
	 * temp status is not "0"; signed also needs status "3" and a non-empty account.
	 */
	boolean isSPDBOpened = false;     //是否开户
	boolean isSpdbSined = false;       //是否签约
	
	/**
	 * Position in the user trade-account list of the "spdb" record found by fillUI, or 0 when none
	 * is found.
	 */
	int spdbIndex = 0;
	
	/**
	 * Index into the exchange list, not the account list; null means nothing is chosen yet.
	 * onClick uses a local variable of the same name instead.
	 */
	Integer selectIndex = null;
	
	/**
	 * Statistics page name started in onCreateView; it is set to null after onPageEnd so the page
	 * is ended once.
	 */
	private String mStatPageName;
	
    @Override
    protected int getViewId() {
        return R.layout.transaction_new_login;
    }

	@Override
	public String getFragmentName() {
		return "";
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	/**
	 * Registering here pairs with the unregister in onDestroyView; greenrobot EventBus throws if
	 * the same subscriber registers twice. The statistics page is "page_trade_login" when the user
	 * has at least one trade-account record, else "page_trade_noOpenAccount", and it is skipped in
	 * simulated mode.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		if(!AppConstant.inSimulated){
			if(TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null && TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList() != null && !TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().isEmpty()){
				mStatPageName = "page_trade_login";
			}else{
				mStatPageName = "page_trade_noOpenAccount";
			}
			StatisticsService.get().onPageStart(mStatPageName);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		//每次进来都刷新一次用户开户信息
		GlobalService.get().requestUserTradeAccount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// No name when the view was created on the simulated page, so no page was started.
		if(!AppConstant.inSimulated && mStatPageName != null){
			StatisticsService.get().onPageEnd(mStatPageName);
			mStatPageName = null;
		}
	}

	@Override
	protected void initView(int id, View mView) {
		
		mTopBackground = (ImageView)mView.findViewById(R.id.transaction_new_login_top_background);
		
		mTradeCodeLayout = (RelativeLayout)mView.findViewById(R.id.transaction_new_login_trade_code_layout);
		mTradePasswordLayout = (RelativeLayout)mView.findViewById(R.id.transaction_new_login_trade_password_layout);
		mOpenChannelSelectLayout = (RelativeLayout)mView.findViewById(R.id.transaction_new_login_open_channel_select_layout);
		
		mOpenSineFlowView = mView.findViewById(R.id.transaction_new_login_open_sine_flow);

		mOpenChanelText = (TextView)mView.findViewById(R.id.transaction_new_login_open_channel_value);
		mTradeCodeText = (TextView)mView.findViewById(R.id.transaction_new_login_trade_code_value);
		mTradePasswordEdit = (EditText)mView.findViewById(R.id.transaction_new_login_trade_password_value);
		
		mOpenSineFlowIcon = (ImageView)mView.findViewById(R.id.transaction_new_login_open_sine_flow_icon);
		mPullDownIcon = (ImageView)mView.findViewById(R.id.transaction_new_login_open_channel_select_icon);
		
		mOpenChannelSelectViewAbove = mView.findViewById(R.id.transaction_new_login_open_channel_select_view_above);
		mOpenChannelSelectListView = (ListView)mView.findViewById(R.id.transaction_new_login_open_channel_select_list);
		
		mButton = (Button)mView.findViewById(R.id.transaction_new_login_button);
		
		mOpenAccountCourse = (TextView)mView.findViewById(R.id.transaction_new_login_open_account_course);
		
		adapter = new MyAdapter(getContext());

		mOpenChannelSelectListView.setAdapter(adapter);
		
        mTradePasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            	// Trimming makes a password of only spaces count as empty, which keeps the button
            	// in its unclickable look.
            	String str = mTradePasswordEdit.getText().toString().trim();
                if(TextUtils.isEmpty(str)){
                	isPasswordEmpty = true;
                	mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_unclickable));
                }else{
                	// This check sets the clickable drawable once, on the change from empty,
                	// instead of on every keystroke.
                	if(isPasswordEmpty){
                		isPasswordEmpty = false;
                    	mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_clickable));
                	}
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
		
		mOpenChanelText.setOnClickListener(this);
		mButton.setOnClickListener(this);
		mOpenChannelSelectViewAbove.setOnClickListener(this);
		// Returning true consumes every touch on the overlay so it does not fall through to the
		// login views underneath.
		mOpenChannelSelectLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		/**
		 * 选择交易所
		 */
		mOpenChannelSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Picking the exchange that is already selected only closes the list. A new pick
				// is stored in the manager first, so fillUI and the adapter's check mark both read
				// the new index.
				if(position != TranscationAccountManeger.getInstance().getCurrentExchangeSelected()){
					TranscationAccountManeger.getInstance().setCurrentExchangeSelected(position);
					//重新填充
					fillUI();
					adapter.notifyDataSetChanged();
				}
				mOpenChannelSelectLayout.setVisibility(View.GONE);
			}
		});
		
		mOpenAccountCourse.setVisibility(View.GONE);
		mOpenAccountCourse.setOnClickListener(this);
		
		fillUI();
		
		// The drawable is turned into a bitmap and scaled by screen width before it is set on the
		// header image.
		Bitmap baseBitmap = PicUtil.drawable2Bitmap(R.drawable.trade_login_top_background, getContext());
		Bitmap bgBitmap = PicUtil.zoomBitmapByScreenWidth(baseBitmap, getContext());
		mTopBackground.setImageBitmap(bgBitmap);
		
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transaction_new_login_open_channel_value:
			// The list opens only when fillUI left the pull-down icon visible, meaning it found
			// another exchange the user could switch to.
			if(mPullDownIcon.getVisibility() == View.VISIBLE){
				mOpenChannelSelectLayout.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.transaction_new_login_open_channel_select_view_above:
			mOpenChannelSelectLayout.setVisibility(View.GONE);
			break;
		case R.id.transaction_new_login_button:
			// With at least one account record, the chosen exchange decides the path: "spdb" goes
			// by its opened and signed flags, and any other code goes to the password login.
			if(TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null && !TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().isEmpty()){
				Integer selectIndex = TranscationAccountManeger.getInstance().getCurrentExchangeSelected();
				if(selectIndex != null){
					//有选中，看选中的是不是浦发
					if("spdb".equals(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(selectIndex).getCode())){
						//浦发就要根据是否开户
						if(isSPDBOpened){  //已开户，再看是否签约
							// Opened and signed leads straight to the product list request. Opened
							// but unsigned leads to the open-account page, but only outside the
							// 16:00 to 20:00 window.
							if(isSpdbSined){
								requestSpdbProductList();
								StatisticsService.get().onEvent("click_trade_login_PF");
							}else{
								if (isCouldToOpenAccount()) {
									clickAdverToPage(mRootFrag, TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
								} else {
									showCouldNotToOpenDialog();
								}
							}
						}else{
							if (isCouldToOpenAccount()) {
								// Not opened yet: the service is flagged to refresh the user's
								// trade accounts before the open-account page is shown.
								GlobalService.get().setNeedRefreshTradeUserAccount(true);
								clickAdverToPage(mRootFrag, TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
							} else {
								showCouldNotToOpenDialog();
							}
						}
					}else{
						requestLogin();  //其他机构登录
					}
				}else{  //没有选中，认为是选择了默认的浦发
					if(isSpdbSined){//是否签约   
						requestSpdbProductList();
						StatisticsService.get().onEvent("click_trade_login_PF");
					}else{
						clickAdverToPage(mRootFrag, TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
					}
				}
			}else{
				// No account records at all: same open-account path as an unopened "spdb", gated
				// by the time window.
				if(isCouldToOpenAccount()) {
					GlobalService.get().setNeedRefreshTradeUserAccount(true);
					clickAdverToPage(mRootFrag, TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
				} else {
					showCouldNotToOpenDialog();
				}
			}
			break;
			case R.id.transaction_new_login_open_account_course:
				clickAdverToPage(mRootFrag,("http://www.gold-broker.example/yx/openingSteps/index.html"));
				break;
		default:
			break;
		}
	}

	/**
	 * 16:00-20:00 之间不可开户
	 */
	private boolean isCouldToOpenAccount() {
		boolean could = false;
		String timeStr = TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "HH:mm");
		int h = Integer.valueOf(timeStr.substring(0, 2));
		if (16 <= h && 20 > h) {
			could = false;
		} else {
			could = true;
		}
		return could;
	}


	/**
	 * Shows a single-button dialog explaining the opening hours. The dialog is final so the
	 * button's listener can dismiss it.
	 */
	private void showCouldNotToOpenDialog() {
		final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
		SimpleDilaogView view = new SimpleDilaogView(getContext());
		view.setTitle("当前不在开户的时间段内");
		view.setMsg("浦发银行: 每日除16:00-20:00外均可开户(含双休日) ，法定假日不可开户。");
		view.setSingleButton("我知道了", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view.getmView());
		dialog.show();
	}
	
	private void fillUI(){
		// The flags are cleared first so a previous account list cannot leave "spdb" marked as
		// opened or signed.
		isSPDBOpened = false;
		isSpdbSined = false;
		spdbIndex = 0;
		selectIndex = TranscationAccountManeger.getInstance().getCurrentExchangeSelected();
		if(TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null){
			if(!TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().isEmpty()){
				//有开户机构，先查浦发的开户和签约状态
				for(int i = 0;i < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size();i++){
					TransResponseUserTradeAccountItem item = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i);
					if("spdb".equals(item.getExchangeCode()) && !"0".equals(item.getTempStatusCode())){
						isSPDBOpened = true;
						spdbIndex = i;
						if("3".equals(item.getTempStatusCode()) && !TextUtils.isEmpty(item.getAccount())){
							isSpdbSined = true;
						}
						break;
					}
				}
				// A stored exchange selection is honoured where possible; without one, a default
				// is chosen in the else branch below.
				if(selectIndex != null){
					if("spdb".equals(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(selectIndex).getCode())){
						boolean showSelect = false;
						// The drop-down is offered when there is another exchange to switch to.
						// Example: records [spdb] hide it; [spdb, other] or [other] show it.
						if (1 < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size()) {
							showSelect = true;
						}else if(!"spdb".equals(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(0).getExchangeCode())){
							showSelect = true;
						}
						showViews(showSelect, true,selectIndex, 0);
						return;
					}else{
						boolean showSelect = true;
						boolean isSpdb = false;
						int selectInOpenIndex = 0;
						// With several records, this finds the one whose exchange code matches the
						// selected exchange so its account number is shown; if none matches,
						// selectInOpenIndex stays 0.
						if (1 < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size()) {
							for(int j = 0;j < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size();j++){
								
								if(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(selectIndex).getCode().equals(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(j).getExchangeCode())){
									selectInOpenIndex = j;
									break;
								}
							}
						}else{
							// A single record that is "spdb" overrides a non-"spdb" selection: the
							// selection moves to the "spdb" exchange and the drop-down is hidden.
							if("spdb".equals(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(0).getExchangeCode())){
								isSpdb = true;
								showSelect = false;
								
								for(int k = 0;k < TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();k++){
									String code = TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(k).getCode();
									if("spdb".equals(code)){
										selectIndex = k;
										TranscationAccountManeger.getInstance().setCurrentExchangeSelected(selectIndex);
										break;
									}
								}
							}
						}
						showViews(showSelect, isSpdb, selectIndex, selectInOpenIndex);
						return;
					}
					
					
				}else{
					// No selection yet: default to "spdb" if it is opened, otherwise to the
					// exchange of the first account record.
					int showIndex = 0;
					if(isSPDBOpened){
						showIndex = spdbIndex;
						for(int i = 0;i < TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();i++){
							String code = TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(i).getCode();
							if("spdb".equals(code)){
								selectIndex = i;
								TranscationAccountManeger.getInstance().setCurrentExchangeSelected(selectIndex);
								break;
							}
						}
						boolean showSelect = false;
						// The drop-down shows only if there is more than one record to choose
						// from.
						if (1 < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size()) {
							showSelect = true;
						}
						showViews(showSelect, true, selectIndex, 0);
						
					}else{
						// Looks for the exchange whose code equals the first account record's
						// code; showIndex stays 0, so record 0's account number is shown.
						for(int i = 0;i < TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();i++){
							String code = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(0).getExchangeCode();
							if(code.equals(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(i).getCode())){
								selectIndex = i;
								TranscationAccountManeger.getInstance().setCurrentExchangeSelected(selectIndex);
								break;
							}
						}
						
						showViews(true, false, selectIndex, showIndex);
					}
					return;
				}
			}else{
				//没有一个开户
				if(selectIndex == null || (selectIndex != null && !"spdb".equals(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(selectIndex).getCode()))){
					for(int i = 0;i < TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();i++){
						String code = TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(i).getCode();
						if("spdb".equals(code)){
							selectIndex = i;
							TranscationAccountManeger.getInstance().setCurrentExchangeSelected(selectIndex);
							break;
						}
					}
				}
				showViews(false, true, selectIndex, 0);
				return;
			}
		}else{
			// A missing account body is handled the same as an empty list: the screen falls back
			// to "spdb".
			if(selectIndex == null || (selectIndex != null && !"spdb".equals(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(selectIndex).getCode()))){
				for(int i = 0;i < TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();i++){
					String code = TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(i).getCode();
					if("spdb".equals(code)){
						selectIndex = i;
						TranscationAccountManeger.getInstance().setCurrentExchangeSelected(selectIndex);
						break;
					}
				}
			}
			showViews(false, true, selectIndex, 0);
		}
	}
	
	/**
	 * 展示交易所
	 * 
	 * @param showSelect 下拉按钮是否展示
	 * @param isSpdb 是否展示浦发布局
	 * @param showIndex 要展示的交易所索引
	 * @param userAccountSelectIndex 要展示的开户机构的索引
	 */
	private void showViews(boolean showSelect, boolean isSpdb, int showIndex,int userAccountSelectIndex){
		// The "spdb" layout hides the account and password rows because that path needs no
		// password.
		mPullDownIcon.setVisibility(showSelect ? View.VISIBLE : View.GONE);
		mTradeCodeLayout.setVisibility(isSpdb ? View.GONE : View.VISIBLE);
		mTradePasswordLayout.setVisibility(isSpdb ? View.GONE : View.VISIBLE);
		
		mOpenChanelText.setText(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(showIndex).getName());
		if(isSpdb){
			// The button text follows the state: signed shows "go to trade", opened but unsigned
			// shows "go to sign", and not opened shows the open-now string.
			if(isSPDBOpened){
				 if(isSpdbSined){
					mButton.setText("前往交易");
				}else{
					mButton.setText("前往签约");
				}
			}else{
				mButton.setText(getResources().getString(R.string.open_now));
			}
			// The "spdb" button always looks clickable, and the opening guide stays visible until
			// the account is signed.
			mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_clickable));
			if(isSpdbSined){
				mOpenAccountCourse.setVisibility(View.GONE);
			}else{
				mOpenAccountCourse.setVisibility(View.VISIBLE);
			}
		}else{
			mOpenAccountCourse.setVisibility(View.GONE);
			// Clearing the field fires the TextWatcher, which sets isPasswordEmpty to true, so the
			// first typed character switches the button back to its clickable look.
			mTradePasswordEdit.setText("");   //密码清空
			//交易账户
			mTradeCodeText.setText(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(userAccountSelectIndex).getAccount());
			//登录
			mButton.setText(getResources().getString(R.string.login));
			mButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_unclickable));
		}
	}
	
	/**
	 * 请求登录
	 */
	private void requestLogin(){

		// An empty or space-only password shows a tip and sends nothing. Otherwise the password is
		// sent as an MD5 digest, with the displayed account number, the local host IP, an empty
		// remote IP, and the manager's global data.
		String pass = mTradePasswordEdit.getText().toString().trim();
		if(TextUtils.isEmpty(pass)){
			tips("请输入密码");
		}else{

			try {
				TransLoginEvent.RequestEvent requestEvent = new TransLoginEvent.RequestEvent();
				RequestDataBean<TransRequestLoginBody> body = new RequestDataBean<TransRequestLoginBody>();
				TransRequestLoginBody loginBody = new TransRequestLoginBody();
				
				// If MD5 is not available, the exception is printed and no request is posted and
				// no progress dialog is shown.
				String md5Pass = MdUtils.md5Encrypt(pass);
				
				loginBody.setAccount(mTradeCodeText.getText().toString().trim());  //交易账号
				loginBody.setPassword(md5Pass);//交易密码
				loginBody.setLocalIP(TradeUtils.getHostIP());
				loginBody.setRemoteIP("");
				body.setBody(loginBody);
				body.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
				requestEvent.data = body;
				EventBus.getDefault().post(requestEvent);
				
				((BaseActivity)getActivity()).showProgressDialog();
				
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 请求产品码
	 */
	private void requestProductCode(){
		// The counter is raised before posting, so the matching reply always has a pending count
		// to take away.
		mAfterLoginTaskCount++;
		TransProductCodeEvent.RequestEvent requestEvent = new TransProductCodeEvent.RequestEvent();
		EventBus.getDefault().post(requestEvent);
	}
	
	
	/**
	 * 请求用户信息
	 */
	private void requestTransUserInfo(){
		// This is the second of the four counted follow-up requests sent after a successful login.
		mAfterLoginTaskCount++;
		TransQueryUserEvent.RequestEvent requestEvent = new TransQueryUserEvent.RequestEvent();
		EventBus.getDefault().post(requestEvent);
	}
	
	/**
	 * 请求实时资金
	 */
	private void requestTransCurrentMoney(){
		// This is the third counted follow-up request; its reply is handled in
		// handleCurrentMoneyResponseEvent.
		mAfterLoginTaskCount++;
		TransCurrentMoneyEvent.RequestEvent requestEvent = new TransCurrentMoneyEvent.RequestEvent();
		EventBus.getDefault().post(requestEvent);
	}

	
	/**
	 * 请求用户费率
	 */
	private void requestTransUserRate(){
		// This is the fourth counted follow-up request; its reply is handled in
		// handleUserRateResponseEvent.
		mAfterLoginTaskCount++;
		TransUserRateEvent.RequestEvent requestEvent = new TransUserRateEvent.RequestEvent();
		EventBus.getDefault().post(requestEvent);
	}
	

	/**
	 * 请求浦发产品列表
	 */
	private void requestSpdbProductList(){
		
		// Uses the first record with the "spdb" code whatever its status, unlike fillUI, which
		// skips status "0". If none exists, nothing is posted and no dialog appears.
		TransResponseUserTradeAccountItem spdbItem = null;    //浦发记录
		
		if(TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null && TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList() != null){
			for(int i = 0;i < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size();i++){
				String code = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i).getExchangeCode();
				if("spdb".equals(code)){
					spdbItem = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i);
					break;
				}
			}
		}
		
		if(spdbItem != null){
			((BaseActivity)getActivity()).showProgressDialog();
			// The "spdb" global data is set from the record's openId and org codes before the
			// product list request is posted. The reply is handled in handleSpdbProductListEvent.
			TranscationAccountManeger.getInstance().setmSpdbGlobal(spdbItem.getOpenId(),spdbItem.getOrgCode(),spdbItem.getOrgNodeCode());
			SpdbProductListDataEvent.RequestEvent requestEvent = new SpdbProductListDataEvent.RequestEvent();
			requestEvent.setExchangeId(spdbItem.getExchangeId());
			requestEvent.setExchangeCode(spdbItem.getExchangeCode());
			EventBus.getDefault().post(requestEvent);
		}
	}

	//获取用户开户信息
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleTransUserTradeAccountResponse(TransUserTradeAccountEvent.ResponseEvent event){
		// A successful reply lays the screen out again only when the manager holds an account
		// body; a failure only shows the message.
		if(event.isSuccess()){
			if(TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null){
				fillUI();
			}
		}else{
			tips(event.message);
		}
	}

	//第一步：登录
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginResopnseEvent(TransLoginEvent.ResponseEvent responseEvent){
		// On success, the four follow-up requests leave mAfterLoginTaskCount at 4. On failure, the
		// dialog opened by requestLogin is hidden here, because runNextTask will not run.
		if(responseEvent.isSuccess()){
			StatisticsService.get().onEvent("trade_login_success");
			//登录成功
			requestProductCode();
			requestTransUserInfo();
			requestTransCurrentMoney();
			requestTransUserRate();
			
		}else{
			((BaseActivity)getActivity()).hideProgressDialog();
			tips(responseEvent.message);
		}
	}

	//登录第二步
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleProductCodeResponseEvent(TransProductCodeEvent.ResponseEvent responseEvent){
		// The count is taken down whether the reply succeeds or fails, so a failed follow-up shows
		// its message but still counts toward completion.
		runNextTask();
		if(!responseEvent.isSuccess()){
			tips(responseEvent.message);
		}
	}
	
	
	//登录第三步
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleQueryUserResponseEvent(TransQueryUserEvent.ResponseEvent responseEvent){
		// As with the product-code reply, the decrement comes first and the error tip second.
		runNextTask();
		if(!responseEvent.isSuccess()){
			tips(responseEvent.message);
		}
	}

	//登录第四步
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent responseEvent){
		// The money reply counts toward completion the same way, whatever its outcome.
		runNextTask();
		if(!responseEvent.isSuccess()){
			tips(responseEvent.message);
		}
	}

	//登录第五步
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleUserRateResponseEvent(TransUserRateEvent.ResponseEvent responseEvent){
		// The rate reply is the last of the four handlers; whichever reply arrives last triggers
		// completion in runNextTask.
		runNextTask();
		if(!responseEvent.isSuccess()){
			tips(responseEvent.message);
		}
	}


	/**
	 * 执行下一个任务
	 */
	private void runNextTask(){
		// Example: four requests leave the count at 4, and the replies bring it to 3, 2, 1, then
		// 0. Only at 0 is the dialog hidden, account type 2 set and LOGIN_SUCCESS posted.
		mAfterLoginTaskCount--;
		if(mAfterLoginTaskCount == 0){
			((BaseActivity)getActivity()).hideProgressDialog();
			tips("登录成功");
			//登录成功，才设置当前使用的账号，切换界面
			TranscationAccountManeger.getInstance().setCurrentTradeAccount(2);
			TransLoginEvent loginEvent = new TransLoginEvent();
			loginEvent.eventType = TransLoginEvent.LOGIN_SUCCESS;
			EventBus.getDefault().post(loginEvent);
		}
	}
	
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSpdbProductListEvent(SpdbProductListDataEvent.ResponseEvent responseEvent){
		((BaseActivity)getActivity()).hideProgressDialog();
		if(responseEvent.isSuccess()){
			//登录成功，才设置当前使用的账号，切换界面
			TranscationAccountManeger.getInstance().setCurrentTradeAccount(1);
			TransLoginEvent loginEvent = new TransLoginEvent();
			loginEvent.eventType = TransLoginEvent.LOGIN_SUCCESS;
			EventBus.getDefault().post(loginEvent);
		}else{
			tips(responseEvent.message);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSpdbFundRepertoryEvent(SpdbFundRepertoryEvent.ResponseEvent responseEvent){
		if(responseEvent.isSuccess()){
			//登录成功，才设置当前使用的账号，切换界面
			TranscationAccountManeger.getInstance().setCurrentTradeAccount(1);
			TransLoginEvent loginEvent = new TransLoginEvent();
			loginEvent.eventType = TransLoginEvent.LOGIN_SUCCESS;
			EventBus.getDefault().post(loginEvent);
		}else{
			tips(responseEvent.message);
		}

	}
	
	
	/**
	 * 适配器
	 */
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return TranscationAccountManeger.getInstance().getExchangeListBody().getData().size();
		}

		@Override
		public Object getItem(int position) {
			return TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder from the tag instead of inflating and looking
			// up the views again.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.open_channel_list_item, null);
				
				holder.name = (TextView)convertView.findViewById(R.id.open_channel_list_item_name);
				holder.check = (ImageView)convertView.findViewById(R.id.open_channel_list_item_checked_icon);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// The check mark marks the row whose position equals the manager's selected exchange
			// index; with no selection, the visibility is left unchanged.
			if(TranscationAccountManeger.getInstance().getCurrentExchangeSelected() != null){
				if(position == TranscationAccountManeger.getInstance().getCurrentExchangeSelected()){
					holder.check.setVisibility(View.VISIBLE);
				}else{
					holder.check.setVisibility(View.GONE);
				}
			}
			
			holder.name.setText(TranscationAccountManeger.getInstance().getExchangeListBody().getData().get(position).getName());
			
			return convertView;
		}
		
		class ViewHolder{
			private TextView name;
			private ImageView check;
		}
	}
	
	
}
